package io.vallelin.persistence.db.entity

private const val DAY_MONTH_YEAR = "day_month_year"
