/*
 * Gson TypeToken subclass that captures the GoldDataResp type for deserialization.
 */
package com.dalviren.mathfunland.vm

import com.google.gson.reflect.TypeToken
import com.dalviren.mathfunland.bean.GoldDataResp

class GoldDataRespType: TypeToken<GoldDataResp>()
