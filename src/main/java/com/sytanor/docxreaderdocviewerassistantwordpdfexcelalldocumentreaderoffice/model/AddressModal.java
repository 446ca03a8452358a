/*
 * One stored address (a file path) read back from the favourites or the recent store.
 */
package com.sytanor.docxreaderdocviewerassistantwordpdfexcelalldocumentreaderoffice.model;

public class AddressModal {
    private final String address;

    public AddressModal(String address) {
        this.address = address;
    }

    public String getAddress() {
        return address;
    }
}
