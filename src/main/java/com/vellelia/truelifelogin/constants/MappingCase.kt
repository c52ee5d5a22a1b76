/*
 * Pairs each mapping outcome with its string value, e.g. SUCCESS with mapping_success.
 */
package com.vellelia.truelifelogin.constants

enum class MappingCase(val value: String) {
    SUCCESS("mapping_success"),
    FAILED("mapping_failed"),
    ALREADY("mapping_already")
}
