/*
 * Argument keys, a log tag and an error label for the order fragment. Being private top-level
 * constants, they are visible only inside this file.
 */
@file:JvmName("VodOrderFragmentKt")

package com.pelratra.v2.ui.video_asset.order

private const val VIDEO_ASSET_RESPONSE = "VIDEO_ASSET_RESPONSE"

private const val PARENT_VIDEO_ASSET_RESPONSE = "PARENT_VIDEO_ASSET_RESPONSE"

private const val CONTENT_SIZE = "CONTENT_SIZE"

private const val SHOULD_ASK_FOR_PIN_CODE = "SHOULD_ASK_FOR_PIN_CODE"

private const val SECOND_PAGE = "SECOND_PAGE"

private const val VIEW_STATE = "VIEW_STATE"

/**
 * The stored key text is vodAssetId, which differs from the constant's name.
 */
private const val LANDING_VOD_ASSET_TYPE = "vodAssetId"

private const val TAG = "VodOrderFragment"
private const val streamError = "StreamError"
