/*
 * Body of the stories request; only Ser_Titles' list of titles.
 */
package garvidor.companyapp.training.Base_Partion.Main.Model;

import garvidor.companyapp.training.BaseModel.Ser_Titles;

public class Ser_Stories extends Ser_Titles {
}
