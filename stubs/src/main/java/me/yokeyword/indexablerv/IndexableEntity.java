// Stand-in for IndexableEntity of indexablerecyclerview (me.yokeyword, not on Maven Central): an
// item of an IndexableLayout, sorted and grouped by the pinyin initial of the text it gives.
package me.yokeyword.indexablerv;

public interface IndexableEntity {
    /** The text (Chinese or Latin) the item is indexed by. */
    String getFieldIndexBy();
}
