/*
 * Kinds of objective a zombie's awareness memory can hold.
 */
package net.brinoto.atwkutd.awareness;

public enum ZombieObjectiveType {
    TARGET,
    SEARCH,
    SOUND,
    LIGHT
}
