package io.vallelin.locs.finder

/** An SDK-wide dependency that [EntityFinder] sets up once and hands out. */
interface IEntity {
    fun get(): Any
}
