// Stand-in for the Pangle (CSJ) ad SDK's TTAdConstant: the orientation value callers pass to AdSlot.
package com.bytedance.sdk.openadsdk;

public interface TTAdConstant {
    int VERTICAL = 1;
}
