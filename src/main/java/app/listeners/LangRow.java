/*
 * Plain holder for the six lang_table fields that LangTableDao.loadAll keeps.
 */
package app.listeners;

public class LangRow {
    public String rowId;
    public String appLang;
    public String appLang2;
    public String romLang;
    public String userLang;
    public String soundFile;
}
