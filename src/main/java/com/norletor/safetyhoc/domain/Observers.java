/*
 * Plain holder that pairs an observer's name with a company, with a getter and setter for each and
 * no validation.
 */
package com.norletor.safetyhoc.domain;

public class Observers {

    private String mObserver;
    private String mCompany;

    public String getObserver() {
        return mObserver;
    }

    public void setObserver(String mObserver) {
        this.mObserver = mObserver;
    }

    public String getCompany() {
        return mCompany;
    }

    public void setCompany(String mCompany) {
        this.mCompany = mCompany;
    }
}
