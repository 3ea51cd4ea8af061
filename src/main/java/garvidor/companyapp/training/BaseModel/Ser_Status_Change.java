package garvidor.companyapp.training.BaseModel;

/**
 * The answer to logout. The screens show only its HTTP code's outcome.
 */
public class Ser_Status_Change {
}
