/*
 * Turns stored location entities into VisualLocXEntity copies, field by field, and reads the
 * saveToVisualizer boolean resource that tells whether such saving is enabled.
 */
@file:JvmName("VisualUtils")

package io.vallelin.locs.utils

import android.content.Context
import android.content.res.Resources

import io.vallelin.locs.R
import io.vallelin.persistence.db.entity.LocXEntity
import io.vallelin.persistence.db.entity.VisualLocXEntity

/**
 * Null entries stay null at the same index, so the result keeps the input's size and order, and
 * the caller may modify it.
 */
fun List<LocXEntity?>.convertLocEntitiesToVisualLocEntities(): MutableList<VisualLocXEntity?> {
    return map {
        it?.let { entity -> convertLocXEntityToVisualLocXEntity(entity) }
    }.toMutableList()
}


fun convertLocXEntityToVisualLocXEntity(locXEntity: LocXEntity): VisualLocXEntity {
    val locEntity = locXEntity

    // Any VisualLocXEntity field not assigned below keeps its default value.
    return VisualLocXEntity().apply {
        lat = locEntity.lat
        lng = locEntity.lng
        alt = locEntity.alt
        horz_acc = locEntity.horz_acc
        vert_acc = locEntity.vert_acc
        hdng = locEntity.hdng
        speed = locEntity.speed
        loc_at = locEntity.loc_at
        capt_at = locEntity.capt_at
        net = locEntity.net
        bat = locEntity.bat
        bgrnd = locEntity.bgrnd
        ipv4 = locEntity.ipv4
        ipv6 = locEntity.ipv6
        provider = locEntity.provider
        wifi_ssid = locEntity.wifi_ssid
        wifi_bssid = locEntity.wifi_bssid
        createdAt = locEntity.createdAt
        nstat = locEntity.nstat
        fix = locEntity.fix
        age = locEntity.age
    }
}



fun shouldSaveToVisualizer(context: Context): Boolean {
    return try {
        context.resources.getBoolean(R.bool.saveToVisualizer)
    } catch (ex: Resources.NotFoundException) {
        false
    }
}
