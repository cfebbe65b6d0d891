package com.dalviren.mathfunland.vm

import com.google.gson.reflect.TypeToken
import com.dalviren.mathfunland.bean.WithdrawalResponse

class AppVMGetUserDrawRecordsInvokeSuspendInlinedFromJsonClosure1x1: TypeToken<WithdrawalResponse>()
