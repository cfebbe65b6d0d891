// Replacement of the Net library's exceptions (com.drake.net.exception)
package com.drake.net.exception

import okhttp3.Request
import okhttp3.Response
import java.io.IOException

open class NetException(val request: Request, message: String? = null, cause: Throwable? = null) : IOException(message, cause)

class ConvertException(val response: Response, message: String? = null, cause: Throwable? = null) :
    NetException(response.request, message, cause)
