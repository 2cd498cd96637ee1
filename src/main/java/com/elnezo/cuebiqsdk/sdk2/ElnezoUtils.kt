package com.elnezo.cuebiqsdk.sdk2

import java.util.Random

object ElnezoUtils {

    private val random = Random()

    fun getRandomInt(bound: Int): Int = random.nextInt(bound)
}
