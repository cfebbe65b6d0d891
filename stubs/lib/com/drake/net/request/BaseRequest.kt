// Replacement of the Net library's requests (com.drake.net.request): an OkHttp request builder; the system property net.host redirects every URL
package com.drake.net.request

import com.drake.net.exception.ConvertException
import com.drake.net.exception.NetException
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import kotlin.reflect.KType
import kotlin.reflect.typeOf

enum class Method { GET, POST }

fun interface NetConverter {
    fun onConvert(type: KType, response: Response): Any?

    companion object {
        // Converts only String bodies here; the library's default converter also handles other
        // types such as File.
        val DEFAULT = NetConverter { type, response ->
            if (type.classifier == String::class) response.body!!.string()
            else throw ConvertException(response, "No converter for $type")
        }
    }
}

private val client = OkHttpClient()

abstract class BaseRequest {
    var method = Method.GET
    val okHttpRequest = Request.Builder()
    val okHttpClient: OkHttpClient = client
    val converter: NetConverter = NetConverter.DEFAULT

    fun setPath(path: String) {
        // Needs an absolute URL, because toHttpUrl throws on a relative path, which the library
        // would resolve against its configured host.
        val url = path.toHttpUrl()
        val host = System.getProperty("net.host")?.toHttpUrl()
        okHttpRequest.url(if (host == null) url else url.newBuilder().scheme(host.scheme).host(host.host).port(host.port).build())
    }

    fun setGroup(group: Any?) {
        okHttpRequest.tag(Job::class.java, group as? Job)
    }

    fun setTag(tag: Any?) {
        okHttpRequest.tag(tag)
    }

    fun addHeader(name: String, value: String) {
        okHttpRequest.addHeader(name, value)
    }

    open fun buildRequest(): Request = okHttpRequest.method(method.name, null).build()

    inline fun <reified M> execute(): M {
        val response = okHttpClient.newCall(buildRequest()).execute()
        try {
            return converter.onConvert(typeOf<M>(), response) as M
        } catch (t: CancellationException) {
            throw t
        } catch (t: NetException) {
            throw t
        } catch (t: Throwable) {
            throw ConvertException(response, "An unexpected error occurred in the converter", t)
        }
    }
}

class UrlRequest : BaseRequest()

class BodyRequest : BaseRequest() {
    var body: RequestBody? = null

    override fun buildRequest(): Request = okHttpRequest.method(method.name, body).build()
}
