/*
 * Carries a contract code and a language, both settable after construction.
 * MinervaService.getGeneralInfo sends an instance as its request body, so renaming a field may
 * change what the body converter writes.
 */
package com.pelratra.network;

public class GeneralInfoBody {
    private String contractCode;

    private String language;

    public GeneralInfoBody(String contractCode, String language) {
        this.contractCode = contractCode;
        this.language = language;
    }

    public String getContractCode() {
        return contractCode;
    }

    public void setContractCode(String contractCode) {
        this.contractCode = contractCode;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }
}
