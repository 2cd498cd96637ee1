package com.elnezo.cuebiqsdk.api;

public class EchoResponse {

}
