package garvidor.companyapp.training.Base_Partion.Wallet_Payment.Model;

import java.util.List;

import garvidor.companyapp.training.BaseModel.Ser_Submit_Payment;

/**
 * A page of the user's wallet records.
 */
public class Ser_History_Wallet {
    private List<Ser_Submit_Payment> data;

    public List<Ser_Submit_Payment> getData() {
        return data;
    }
}
