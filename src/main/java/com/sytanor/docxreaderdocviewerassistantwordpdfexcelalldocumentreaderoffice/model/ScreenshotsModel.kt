/*
 * Immutable record of a name, Uri, path and filename, compared by value.
 */
package com.sytanor.docxreaderdocviewerassistantwordpdfexcelalldocumentreaderoffice.model

import android.net.Uri

data class ScreenshotsModel(
    val name: String,
    val uri: Uri,
    val path: String,
    val filename: String
)
