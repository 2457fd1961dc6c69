/*
 * Marker interface with no members; implementing it adds no behaviour.
 */
package cn.mitabex.bot;

public interface Tag {
}
