package com.elnezo.cuebiqsdk.sdk2.models

typealias InfoList = MutableList<Info>

fun getLocation(category: Category): Category.Location? = when (category) {
    is Category.Location -> category
    is Category.Both -> category.location
    is Category.Event -> null
}
