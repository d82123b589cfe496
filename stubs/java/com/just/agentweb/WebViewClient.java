// Stand-in for AgentWeb (com.just.agentweb, not served): the web client type AgentWeb takes;
// everything is android.webkit.WebViewClient's own behaviour.
package com.just.agentweb;

public class WebViewClient extends android.webkit.WebViewClient {
}
