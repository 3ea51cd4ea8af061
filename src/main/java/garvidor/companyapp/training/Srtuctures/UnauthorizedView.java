package garvidor.companyapp.training.Srtuctures;

import garvidor.companyapp.training.BaseModel.Ser_Status_Change;

/**
 * Logout outcomes, and the signed-out state that a 401 leads to.
 */
public interface UnauthorizedView {
    void showWait_logout();

    void removeWait_logout();

    void Responce_logout(Ser_Status_Change response);

    void SetLogOut();

    void onServerFailure_logout(Ser_Status_Change response);

    void onFailure_logout(String message);
}
