package garvidor.companyapp.training.BaseModel;

import java.util.List;

/**
 * A page of titled items: the shape of the home feed and of each home section.
 */
public class Ser_Titles {
    private List<Obj_Item> data;

    public List<Obj_Item> getData() {
        return data;
    }

    public static class Obj_Item {
        private String title;

        public String getTitle() {
            return title;
        }
    }
}
