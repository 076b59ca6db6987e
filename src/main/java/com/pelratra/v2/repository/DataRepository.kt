package com.pelratra.v2.repository

const val MDW_VER = "3.0"
const val UA_LANG = "UK"
const val EN_LANG = "EN"
const val RU_LANG = "RU"
const val PARTNER_NAME_VOLIA = "ExampleOperator"
private const val TENANT_ID = 1
private const val VF = "dash"
const val CONTRACT_NUM_TYPE = "externalRef"
const val MSISDN_TYPE = "MSISDN"
private const val TOKEN_TYPE = "token"
const val E_MAIL_TYPE = "login"
private const val UA_COUNTRY = "UA"
private const val APP_NAME = "ExampleOperatorTV"

const val MOBILE_DEVICE_TYPE = "MOBILE"
/**
 * Same text as MOBILE_DEVICE_TYPE but a separate constant, so changing one leaves the other as is.
 */
private const val MOBILE_DB_TYPE = "MOBILE"
private const val MOBILE_DB_TYPE_LC = "MOBILE_LC"
private const val TV_DB_TYPE = "TV"

private const val TAG = "DataRepository"
