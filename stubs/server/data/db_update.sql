-- Changes of the offered bundle over the one shipped with the app (src/main/db/db_ir.sql).
-- {{version}} is replaced by the version of file_version.json.
BEGIN;
UPDATE VersionControlFile SET VCF_Version = '{{version}}';
-- Sakura Mobile (Japan) cuts its data roaming charge from 8 to 7 THB/MB on every SIM type.
UPDATE Tariff SET T_DataRoamingCharge = '7' WHERE T_HNI = '44021';
UPDATE DataVersion SET DV_Version = '{{version}}', DV_UpdatedDate = '2026-12-14 09:00:00' WHERE DV_Type = 'tariff';
COMMIT;
