/*
 * Body of the categories request; only Ser_Titles' list of titles.
 */
package garvidor.companyapp.training.Base_Partion.Forum.Model;

import garvidor.companyapp.training.BaseModel.Ser_Titles;

public class Ser_Category extends Ser_Titles {
}
