// Stand-in for the ad SDKs' bridge Caller: a call by a numeric id with values, answered with a value of the asked type.
package com.bykv.vk.openvk.api.proto;

public interface Caller {
    Object call(int id, ValueSet values, Class type);
}
