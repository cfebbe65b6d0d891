/*
 * Reads and writes string flags and a token in one private SharedPreferences file named after the
 * app_name string resource. Each key is app_name plus a fixed suffix, so a getter and its setter
 * must use the same suffix. Getters return an empty string when a key is absent, so callers cannot
 * tell an unset key from a stored empty value. Setters write with apply(), which saves to disk in
 * the background, but a getter called right after sees the new value.
 */
package com.dalviren.mathfunland.vm

import android.content.Context
import com.dalviren.mathfunland.R

/**
 * The elvis covers getString's nullable return type; the "" default already makes an absent key
 * yield "".
 */
val spGetIsFirstOpenAppStr: (Context) -> String = { context-> context.getSharedPreferences(context.resources.getString(R.string.app_name), Context.MODE_PRIVATE)
    .getString(context.resources.getString(R.string.app_name)+  "IsFirstOpenApp", "") ?: ""
}

val spSetIsFirstOpenAppStr: (Context, String) -> Unit = {context, str-> context.getSharedPreferences(context.resources.getString(R.string.app_name), Context.MODE_PRIVATE)
    .edit().putString(context.resources.getString(R.string.app_name)+  "IsFirstOpenApp", str).apply()
}

val spGetIsAgreeYszcStr: (Context) -> String = { context-> context.getSharedPreferences(context.resources.getString(R.string.app_name), Context.MODE_PRIVATE)
    .getString(context.resources.getString(R.string.app_name)+  "IsAgreeYszc", "") ?: ""
}

val spSetIsAgreeYszcStr: (Context, String) -> Unit = {context, str-> context.getSharedPreferences(context.resources.getString(R.string.app_name), Context.MODE_PRIVATE)
    .edit().putString(context.resources.getString(R.string.app_name)+  "IsAgreeYszc", str).apply()
}

val spGetToken: (Context) -> String = { context-> context.getSharedPreferences(context.resources.getString(R.string.app_name), Context.MODE_PRIVATE)
    .getString(context.resources.getString(R.string.app_name)+  "token", "") ?: ""
}

val spSetToken: (Context, String) -> Unit = {context, str-> context.getSharedPreferences(context.resources.getString(R.string.app_name), Context.MODE_PRIVATE)
    .edit().putString(context.resources.getString(R.string.app_name)+  "token", str).apply()
}

/**
 * IsAutoLogin is held as a string rather than a boolean, so its meaning depends on the strings
 * callers store.
 */
val spGetIsAutoLogin: (Context) -> String = { context-> context.getSharedPreferences(context.resources.getString(R.string.app_name), Context.MODE_PRIVATE)
    .getString(context.resources.getString(R.string.app_name)+  "IsAutoLogin", "") ?: ""
}

val spSetIsAutoLogin: (Context, String) -> Unit = {context, str-> context.getSharedPreferences(context.resources.getString(R.string.app_name), Context.MODE_PRIVATE)
    .edit().putString(context.resources.getString(R.string.app_name)+  "IsAutoLogin", str).apply()
}
