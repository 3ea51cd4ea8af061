/*
 * Body of the free-files request; only Ser_Titles' list of titles.
 */
package garvidor.companyapp.training.Base_Partion.Main.Model;

import garvidor.companyapp.training.BaseModel.Ser_Titles;

public class Ser_Trainings_Free extends Ser_Titles {
}
