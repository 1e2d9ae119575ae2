package app.ui.handlers.model;

/**
 * A vocabulary category (table VocabularyCategory): its key, which is also its image's name, and
 * its title in every language.
 */
public class VocabularyCategory extends TitleStrings {

    /**
     * This key is the only field the class adds; every title comes from TitleStrings.
     */
    public String category;

    public String getCategory() { return category; }
}
