package app.ui.handlers.model;

/**
 * A phrase category (table DorbenoCategory): its key, which is also its image's name, and its
 * title in every language, Amharic, Bengali and Lao included.
 */
public class Category extends TitleStrings {

    /**
     * These four fields have no initializer here, so each one is null until it is filled.
     */
    public String name;
    public String lanAm;
    public String lanBn;
    public String lanLo;

    public String getName() { return name; }
    public String getAm() { return lanAm; }
    public String getBn() { return lanBn; }
    public String getLo() { return lanLo; }
}
