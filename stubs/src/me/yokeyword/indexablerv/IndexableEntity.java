/* Stand-in for IndexableRecyclerView (me.yokeyword.indexablerv), which no registry serves: the entity
   whose index field (a name) decides its letter group; the layout hands back the pinyin it found. */
package me.yokeyword.indexablerv;

public interface IndexableEntity {

    String getFieldIndexBy();

    void setFieldIndexBy(String indexField);

    void setFieldPinyinIndexBy(String pinyin);
}
