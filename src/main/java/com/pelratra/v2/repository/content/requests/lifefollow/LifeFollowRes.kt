/*
 * Response wrapper whose only field, followUp, carries the whole FollowUp payload.
 */
package com.pelratra.v2.repository.content.requests.lifefollow

data class LifeFollowRes(
    val followUp: FollowUp
)
