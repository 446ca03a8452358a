/*
 * Mutable holder of an integer image, a title and file count.
 */
package com.sytanor.docxreaderdocviewerassistantwordpdfexcelalldocumentreaderoffice.model

class DocumentTypes(
    var image: Int,
    var title: String,
    var totalFiles: Int
)
