/*
 * A RequestModifier that changes nothing: modifyRequest returns the exact request it was given.
 */
package cn.quavedex.dxs.network.custom;

import cn.quavedex.dxs.network.RequestModifier;

import okhttp3.Request;

public class PassThroughRequestProcessor implements RequestModifier {

    @Override
    public Request modifyRequest(Request request) {
        return request;
    }
}
