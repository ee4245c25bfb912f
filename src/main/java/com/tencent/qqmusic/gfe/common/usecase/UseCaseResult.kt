/*
 * Carries the outcome of a use case: a success flag, an optional response and extra, and an error
 * code and message. Two results are equal when all five values are equal, and the hash code is
 * built from the same values.
 */
package com.tencent.qqmusic.gfe.common.usecase

class UseCaseResult<RESP, EXTRA>(
        val isSuccess: Boolean,
        val response: RESP? = null,
        val extra: EXTRA? = null,
        val errorCode: Int = 0,
        val errorMessage: String? = null
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as UseCaseResult<*, *>

        if (isSuccess != other.isSuccess) return false
        if (response != other.response) return false
        if (errorCode != other.errorCode) return false
        if (errorMessage != other.errorMessage) return false
        if (extra != other.extra) return false

        return true
    }

    /**
     * Mixes the same five values that equals compares, so equal results hash the same.
     */
    override fun hashCode(): Int {
        var result = isSuccess.hashCode()
        result = 31 * result + (response?.hashCode() ?: 0)
        result = 31 * result + errorCode
        result = 31 * result + (errorMessage?.hashCode() ?: 0)
        result = 31 * result + (extra?.hashCode() ?: 0)
        return result
    }

    /**
     * Gives "SUCCESS [0]" for a default success and "FAIL [404 Not Found]" for code 404 with that
     * message; a null or empty message is left out.
     */
    override fun toString(): String {
        return "${if (isSuccess) "SUCCESS" else "FAIL"} " +
                "[$errorCode${if (!errorMessage.isNullOrEmpty()) " $errorMessage" else ""}]"
    }
}
