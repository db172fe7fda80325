/*
 * Lists two disclosure kinds, storage and camera.
 */
package org.obvalix.clinical.mychart.coreactivities.prominentdisclosure

enum class ProminentDisclosureType {
  STORAGE, CAMERA
}
