/*
 * Declares an empty Device class holding no fields or behavior.
 */
package com.elnezo.cuebiqsdk.sdk2.models

class Device {
}
