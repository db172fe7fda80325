// Stands in for the patient-engagement SDK's organization info (com.brivitra.patientengagement.core.model.PEOrganizationInfo).
package com.brivitra.patientengagement.core.model

class PEOrganizationInfo
