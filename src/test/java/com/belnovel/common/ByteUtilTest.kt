package com.belnovel.common

import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test

class ByteUtilTest {

    @Test
    fun hexReadsEitherCaseAndIsWrittenLowerCase() {
        val bytes = ByteUtil.hexStringToByteArray("0A1bFF00")
        assertArrayEquals(byteArrayOf(0x0A, 0x1B, 0xFF.toByte(), 0x00), bytes)
        assertEquals("0a1bff00", ByteUtil.bytesToHexString(bytes))
    }

    @Test(expected = IllegalArgumentException::class)
    fun oddLengthHexIsRejected() {
        ByteUtil.hexStringToByteArray("ABC")
    }

    @Test
    fun hashStringIsLowerCaseHexSha256() {
        assertEquals(
            "ba7816bf8f01cfea414140de5dae2223b00361a396177a9cb410ff61f20015ad",
            CryptoHelper.generateHashString("abc")
        )
    }
}
