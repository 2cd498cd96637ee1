/*
 * Extends OptPolicyCallback without adding members, so only its type distinguishes it.
 */
package io.vallelin.locs.gdpr

interface OptPolicyCallbackOnMainThread: OptPolicyCallback
