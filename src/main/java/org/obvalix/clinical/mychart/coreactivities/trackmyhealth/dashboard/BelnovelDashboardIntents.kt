/*
 * Empty class implementing the memberless Intents contract.
 */
package org.obvalix.clinical.mychart.coreactivities.trackmyhealth.dashboard

class BelnovelDashboardIntents : BelnovelDashboardContracts.Intents
