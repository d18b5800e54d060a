/*
 * Turns a Gson JSON object into an Appointment, reading each field by name. Ids that may arrive as
 * text are parsed from strings, and optional fields fall back to defaults when they are absent,
 * JSON null or empty. The values go to the Appointment constructor, and tradeId and ticketNumber
 * are then set through setters.
 */
package tw.weldania.lineup.gson;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

import tw.weldania.lineup.vo.Appointment;

public class AppointmentDeserializer implements JsonDeserializer<Appointment> {
    @Override
    public Appointment deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        JsonObject jsonObject = json.getAsJsonObject();
        String seqIdStr = jsonObject.get("seqId").getAsString();
        // An empty seqId string maps to 0, and "42" gives 42. Non-numeric text makes parseInt
        // throw NumberFormatException.
        int seqId = seqIdStr.isEmpty() ? 0 : Integer.parseInt(seqIdStr);
        // Fields read without a has() check are required, because a missing member makes get
        // return null and the call on it fails.
        int attractionId = jsonObject.get("attractionId").getAsInt();
        // Stays 0 when batchId is absent, JSON null or empty.
        int batchId = 0;
        if(jsonObject.has("batchId") && !jsonObject.get("batchId").isJsonNull()){
            String batchIdStr = jsonObject.get("batchId").getAsString();
            batchId = batchIdStr.isEmpty() ? 0 : Integer.parseInt(batchIdStr);
        }
        String reservationDate = jsonObject.get("reservationDate").getAsString();
        String openTime = jsonObject.get("openTime").getAsString();
        String closeTime = jsonObject.get("closeTime").getAsString();
        int numberOfCustomers = jsonObject.get("numberOfCustomers").getAsInt();
        long reservationTime = jsonObject.get("reservationTime").getAsLong();
        // A missing status becomes the text "1", and an empty one maps to 1, so both yield status
        // 1. "3" gives 3.
        String status = jsonObject.has("status") ? jsonObject.get("status").getAsString() : "1";
        int appointmentStatus = status.isEmpty() ? 1 : Integer.parseInt(status);

        // Absent or JSON-null timestamps become 0L instead of failing.
        long actualUseTime = jsonObject.has("actualUseTime") && !jsonObject.get("actualUseTime").isJsonNull() ? jsonObject.get("actualUseTime").getAsLong() : 0L;
        long cancelTime = jsonObject.has("cancelTime") && !jsonObject.get("cancelTime").isJsonNull() ? jsonObject.get("cancelTime").getAsLong() : 0L;

        Appointment appointment = new Appointment(seqId, attractionId, batchId, reservationDate, openTime, closeTime, numberOfCustomers, reservationTime, appointmentStatus, actualUseTime, cancelTime);
        // tradeId links the reservation to its trade, and ticketNumber is parcelled with it. Both
        // stay 0 when absent or JSON null.
        appointment.setTradeId(jsonObject.has("tradeId") && !jsonObject.get("tradeId").isJsonNull() ? jsonObject.get("tradeId").getAsInt() : 0);
        appointment.setTicketNumber(jsonObject.has("ticketNumber") && !jsonObject.get("ticketNumber").isJsonNull() ? jsonObject.get("ticketNumber").getAsInt() : 0);
        return appointment;
    }

}
