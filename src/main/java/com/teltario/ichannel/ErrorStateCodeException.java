package com.teltario.ichannel;

public class ErrorStateCodeException extends Exception {
    public String getState() {
        return state;
    }

    public int getCode() {
        return code;
    }

    /**
     * Unset values stay "" for state and 0 for code and subCode. A null state passed in replaces
     * the "". subCode has no getter.
     */
    private String state = "";
    private int code;
    private int subCode = 0;

    public ErrorStateCodeException(String state) {
        super("error state code");
        this.state = state;
    }

    public ErrorStateCodeException(String state, int code) {
        super("error state code");
        this.state = state;
        this.code = code;
    }

    public ErrorStateCodeException(String state, int code, int subCode) {
        super("error state code");
        this.state = state;
        this.code = code;
        this.subCode = subCode;
    }

    /**
     * message is the server's error body as a map's toString(), e.g. {state=-1.0, message=...},
     * which the callers turn back into JSON with IchannelUtil.quoteMapString.
     */
    public ErrorStateCodeException(String state, int code, int subCode, String message) {
        super(message);
        this.state = state;
        this.code = code;
        this.subCode = subCode;
    }
}
