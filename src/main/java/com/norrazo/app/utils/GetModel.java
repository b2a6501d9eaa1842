/*
 * Wraps one string that getFData returns, null when built with the no-argument constructor.
 */
package com.norrazo.app.utils;

public class GetModel {

    private String links1;

    public String getFData() {
        return links1;
    }

    public GetModel() {
    }

    public GetModel(String linkf) {
        this.links1 = linkf;
    }

}
