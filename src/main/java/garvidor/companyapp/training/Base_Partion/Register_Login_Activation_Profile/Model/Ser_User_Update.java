package garvidor.companyapp.training.Base_Partion.Register_Login_Activation_Profile.Model;

/**
 * The answer to a push-token upload. Nothing of it is shown.
 */
public class Ser_User_Update {
}
