package garvidor.companyapp.training.BaseModel;

/**
 * A wallet payment request, as answered by a charge and listed in the wallet history.
 */
public class Ser_Submit_Payment {
    private int id;
    private String state;

    public int getId() {
        return id;
    }

    public String getState() {
        return state;
    }
}
