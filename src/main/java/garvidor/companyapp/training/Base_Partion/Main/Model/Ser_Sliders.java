/*
 * Shared body of the sliders, ad, banner and special-offer requests.
 */
package garvidor.companyapp.training.Base_Partion.Main.Model;

import garvidor.companyapp.training.BaseModel.Ser_Titles;

public class Ser_Sliders extends Ser_Titles {
}
