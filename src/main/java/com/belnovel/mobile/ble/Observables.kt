/*
 * Extension helpers for RxJava observables, and a function that concatenates byte arrays in list
 * order.
 */
package com.belnovel.mobile.ble

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import java.nio.ByteBuffer

// Completes the outer stream as soon as any emitted child observable completes.
fun <T> Observable<Observable<T>>.completeOnChildCompletion(): Observable<Observable<T>> {
    // The first child to complete fires this shared subject, and takeUntil then ends the outer
    // stream.
    val complete = PublishSubject.create<ByteArray>()
    return this.map { observable ->
        observable.doOnComplete { complete.onComplete() }
    }.takeUntil(complete)
}

fun flatten(inputArray:List<ByteArray>) : ByteArray {
    // Allocates exactly the summed length, e.g. sizes 2 and 3 give a 5-byte array.
    var combinedByteBuffer = ByteBuffer.allocate(inputArray.sumBy(ByteArray::size))
    inputArray.forEach { combinedByteBuffer.put(it) }
    return combinedByteBuffer.array()
}

/**
 * A null result becomes an empty observable, so that item is dropped.
 */
fun <T, S> Observable<T>.mapNotNull(transform: (T) -> S?): Observable<S> =
        flatMap { transform(it)?.let { value -> Observable.just(value) } ?: Observable.empty() }
