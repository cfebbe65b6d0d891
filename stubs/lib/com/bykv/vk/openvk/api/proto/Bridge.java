// Stand-in for the ad SDKs' bridge Bridge: a Caller that also hands out its values.
package com.bykv.vk.openvk.api.proto;

public interface Bridge extends Caller {
    ValueSet values();
}
