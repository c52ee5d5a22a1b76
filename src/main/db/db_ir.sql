-- The bundled roaming data (asset db_ir.sqlite), built by build/make-db.sh.
-- Column names are the ones IR_DB and the @ColumnName fields read; every value is text (the readers
-- take cursor strings and parse numbers themselves), except Notification, whose definition is the
-- one DataBaseHelper creates. Prices are THB. All operators, codes and prices are made up.
-- Bundle version: VersionControlFile.VCF_Version = first line of src/main/assets/db_ir.properties.

BEGIN;

CREATE TABLE VersionControlFile (VCF_VersionID text NOT NULL PRIMARY KEY, VCF_Version text NOT NULL);
INSERT INTO VersionControlFile VALUES ('1', '2026121401');

CREATE TABLE DataVersion (DV_Type text NOT NULL PRIMARY KEY, DV_TableName text NOT NULL DEFAULT '',
  DV_Version text NOT NULL DEFAULT '', DV_UpdatedDate text NOT NULL DEFAULT '');
INSERT INTO DataVersion VALUES
  ('info', 'AppInfo', '2026121401', '2026-12-01 09:00:00'),
  ('countries', 'Country', '2026121401', '2026-12-01 09:00:00'),
  ('tariff', 'Tariff', '2026121401', '2026-12-01 09:00:00'),
  ('simtype', 'SimType', '2026121401', '2026-12-01 09:00:00'),
  ('banner', 'Banner', '2026121401', '2026-12-01 09:00:00'),
  ('package_code', 'Package', '2026121401', '2026-12-01 09:00:00'),
  ('timezone', 'Timezone', '2026121401', '2026-12-01 09:00:00'),
  ('setting_config', 'SettingConfig', '2026121401', '2026-12-01 09:00:00');

-- Country: calling codes for call assistance (Thailand included for calls home), ISO codes for the
-- location look-up.
CREATE TABLE Country (C_ID text NOT NULL PRIMARY KEY, C_CountryCode text NOT NULL DEFAULT '',
  C_CountryNameEN text NOT NULL DEFAULT '', C_CountryNameTH text NOT NULL DEFAULT '',
  C_ISO text NOT NULL DEFAULT '', C_ISO_ALPHA_3 text NOT NULL DEFAULT '', C_MCC text NOT NULL DEFAULT '',
  C_MNC text NOT NULL DEFAULT '', C_Keyword text NOT NULL DEFAULT '', C_UpdatedDate text NOT NULL DEFAULT '');
INSERT INTO Country VALUES
  ('1', '81', 'Japan', 'ญี่ปุ่น', 'JP', 'JPN', '440', '21', 'japan nippon ญี่ปุ่น', '2026-12-01 09:00:00'),
  ('2', '65', 'Singapore', 'สิงคโปร์', 'SG', 'SGP', '525', '07', 'singapore สิงคโปร์', '2026-12-01 09:00:00'),
  ('3', '1', 'United States', 'สหรัฐอเมริกา', 'US', 'USA', '310', '150', 'united states usa america อเมริกา', '2026-12-01 09:00:00'),
  ('4', '86', 'China', 'จีน', 'CN', 'CHN', '460', '04', 'china จีน', '2026-12-01 09:00:00'),
  ('5', '852', 'Hong Kong', 'ฮ่องกง', 'HK', 'HKG', '454', '13', 'hong kong ฮ่องกง', '2026-12-01 09:00:00'),
  ('6', '44', 'United Kingdom', 'สหราชอาณาจักร', 'GB', 'GBR', '234', '25', 'united kingdom uk england อังกฤษ', '2026-12-01 09:00:00'),
  ('7', '66', 'Thailand', 'ไทย', 'TH', 'THA', '520', '', 'thailand ไทย', '2026-12-01 09:00:00');

-- Timezone: TZ_CountryNameTariffEN matches T_CountryNameEN; TZ_IsCapital 'yes' rows are the cities
-- offered when booking a package for later; TZ_Timezone is a Java time-zone id.
CREATE TABLE Timezone (TZ_ID text NOT NULL PRIMARY KEY, TZ_CityNameEN text NOT NULL DEFAULT '',
  TZ_CityNameTH text NOT NULL DEFAULT '', TZ_CountryNameTariffEN text NOT NULL DEFAULT '',
  TZ_CountryNameTariffTH text NOT NULL DEFAULT '', TZ_CountryNameRefEN text NOT NULL DEFAULT '',
  TZ_CountryNameRefTH text NOT NULL DEFAULT '', TZ_Timezone text NOT NULL DEFAULT '',
  TZ_IsCapital text NOT NULL DEFAULT '', TZ_Zoning text NOT NULL DEFAULT '', TZ_UpdatedDate text NOT NULL DEFAULT '');
INSERT INTO Timezone VALUES
  ('1', 'Tokyo', 'โตเกียว', 'Japan', 'ญี่ปุ่น', 'Japan', 'ญี่ปุ่น', 'Asia/Tokyo', 'yes', 'Asia', '2026-12-01 09:00:00'),
  ('2', 'Osaka', 'โอซาก้า', 'Japan', 'ญี่ปุ่น', 'Japan', 'ญี่ปุ่น', 'Asia/Tokyo', 'no', 'Asia', '2026-12-01 09:00:00'),
  ('3', 'Singapore', 'สิงคโปร์', 'Singapore', 'สิงคโปร์', 'Singapore', 'สิงคโปร์', 'Asia/Singapore', 'yes', 'Asia', '2026-12-01 09:00:00'),
  ('4', 'Washington, D.C.', 'วอชิงตัน ดี.ซี.', 'United States', 'สหรัฐอเมริกา', 'United States', 'สหรัฐอเมริกา', 'America/New_York', 'yes', 'America', '2026-12-01 09:00:00'),
  ('5', 'New York', 'นิวยอร์ก', 'United States', 'สหรัฐอเมริกา', 'United States', 'สหรัฐอเมริกา', 'America/New_York', 'no', 'America', '2026-12-01 09:00:00'),
  ('6', 'Chicago', 'ชิคาโก', 'United States', 'สหรัฐอเมริกา', 'United States', 'สหรัฐอเมริกา', 'America/Chicago', 'yes', 'America', '2026-12-01 09:00:00'),
  ('7', 'Los Angeles', 'ลอสแอนเจลิส', 'United States', 'สหรัฐอเมริกา', 'United States', 'สหรัฐอเมริกา', 'America/Los_Angeles', 'yes', 'America', '2026-12-01 09:00:00'),
  ('8', 'Beijing', 'ปักกิ่ง', 'China', 'จีน', 'China', 'จีน', 'Asia/Shanghai', 'yes', 'Asia', '2026-12-01 09:00:00'),
  ('9', 'Shanghai', 'เซี่ยงไฮ้', 'China', 'จีน', 'China', 'จีน', 'Asia/Shanghai', 'no', 'Asia', '2026-12-01 09:00:00'),
  ('10', 'Hong Kong', 'ฮ่องกง', 'Hong Kong', 'ฮ่องกง', 'Hong Kong', 'ฮ่องกง', 'Asia/Hong_Kong', 'yes', 'Asia', '2026-12-01 09:00:00'),
  ('11', 'London', 'ลอนดอน', 'United Kingdom', 'สหราชอาณาจักร', 'United Kingdom', 'สหราชอาณาจักร', 'Europe/London', 'yes', 'Europe', '2026-12-01 09:00:00'),
  ('12', 'Manchester', 'แมนเชสเตอร์', 'United Kingdom', 'สหราชอาณาจักร', 'United Kingdom', 'สหราชอาณาจักร', 'Europe/London', 'no', 'Europe', '2026-12-01 09:00:00');

-- SimType: ST_SimType is the sim_type the server reports (and T_SimType/B_SimType); ST_GroupSim
-- 'travel' marks the travel SIMs whose package coverage is in TariffTravelSim. The
-- around_the_world_sim row only names the around-the-world variant of tmv_h_pre.
CREATE TABLE SimType (ST_ID text NOT NULL PRIMARY KEY, ST_SimType text NOT NULL,
  ST_GroupSim text NOT NULL DEFAULT '', ST_DisplayNameEN text NOT NULL DEFAULT '',
  ST_DisplayNameTH text NOT NULL DEFAULT '');
INSERT INTO SimType VALUES
  ('1', 'tmv_h_pre', 'normal', 'Prepaid SIM', 'ซิมเติมเงิน'),
  ('2', 'tmv_h_post', 'normal', 'Postpaid SIM', 'ซิมรายเดือน'),
  ('3', 'tmv_h_2100_pre', 'normal', 'Prepaid SIM (2100)', 'ซิมเติมเงิน (2100)'),
  ('4', 'tmv_h_2100_post', 'normal', 'Postpaid SIM (2100)', 'ซิมรายเดือน (2100)'),
  ('5', 'tmv_h_pre_new_ir_ready', 'travel', 'Travel SIM Asia', 'ซิมท่องเที่ยว เอเชีย'),
  ('6', 'tmv_h_2100_pre_new_ir_ready', 'travel', 'Travel SIM World', 'ซิมท่องเที่ยว รอบโลก'),
  ('7', 'tmv_h_pre_tgcn_all', 'normal', 'Thai-China SIM', 'ซิมไทย-จีน'),
  ('8', 'around_the_world_sim', 'normal', 'Around the World SIM', 'ซิมรอบโลก');

-- Tariff: one row per partner operator and SIM type. T_HNI holds the operator's MCC+MNC codes
-- (comma separated, matched with LIKE); T_DataSystemCode/T_VoiceSystemCode are the package zones
-- (Package.P_SystemCode); T_Zoning is the continent shown in the country list; T_SimAroundTheWorld
-- 'yes' marks the operators open to the around-the-world SIM (tmv_h_pre rows).
CREATE TABLE Tariff (T_ID text NOT NULL PRIMARY KEY, T_SimType text NOT NULL DEFAULT '',
  T_SimAroundTheWorld text NOT NULL DEFAULT '', T_CountryCode text NOT NULL DEFAULT '',
  T_CountryNameEN text NOT NULL DEFAULT '', T_CountryNameTH text NOT NULL DEFAULT '',
  T_Zoning text NOT NULL DEFAULT '', T_Keyword text NOT NULL DEFAULT '', T_MCC text NOT NULL DEFAULT '',
  T_MNC text NOT NULL DEFAULT '', T_HNI text NOT NULL DEFAULT '', T_PLMN_CODE text NOT NULL DEFAULT '',
  T_HandsetDisplay text NOT NULL DEFAULT '', T_OperatorEN text NOT NULL DEFAULT '',
  T_OperatorTH text NOT NULL DEFAULT '', T_NetworkSupportEN text NOT NULL DEFAULT '',
  T_NetworkSupportTH text NOT NULL DEFAULT '', T_AvailableOnEN text NOT NULL DEFAULT '',
  T_AvailableOnTH text NOT NULL DEFAULT '', T_RecommendStatus text NOT NULL DEFAULT '0',
  T_RecommendText text NOT NULL DEFAULT '', T_OrderIndex text NOT NULL DEFAULT '',
  T_CallToLocal text NOT NULL DEFAULT '', T_CallToThai text NOT NULL DEFAULT '',
  T_CallToOther text NOT NULL DEFAULT '', T_ReceivingCall text NOT NULL DEFAULT '',
  T_ReceivingCallLocal text NOT NULL DEFAULT '', T_ReceivingCallTH text NOT NULL DEFAULT '',
  T_ReceivingCallOther text NOT NULL DEFAULT '', T_MinimumCharge text NOT NULL DEFAULT '',
  T_SMS text NOT NULL DEFAULT '', T_ReceivingSMS text NOT NULL DEFAULT '',
  T_DataRoamingCharge text NOT NULL DEFAULT '', T_DataGPRS text NOT NULL DEFAULT '',
  T_DataRoamingFlatRateTitleEN text NOT NULL DEFAULT '', T_DataRoamingFlatRateTitleTH text NOT NULL DEFAULT '',
  T_DataRoamingFlatRatePrice text NOT NULL DEFAULT '', T_FlatRatePrice text NOT NULL DEFAULT '',
  T_FlatRateUnitEN text NOT NULL DEFAULT '', T_FlatRateUnitTH text NOT NULL DEFAULT '',
  T_FlatRateGroup text NOT NULL DEFAULT '', T_GroupChargeName text NOT NULL DEFAULT '',
  T_GroupChargeDesc text NOT NULL DEFAULT '', T_SpecialRatePromotionTitleEN text NOT NULL DEFAULT '',
  T_SpecialRatePromotionTitleTH text NOT NULL DEFAULT '', T_SpecialRatePromotionPrice text NOT NULL DEFAULT '',
  T_VoiceToppingPackageFlag text NOT NULL DEFAULT '0', T_VoiceToppingPackageStart text NOT NULL DEFAULT '',
  T_VoiceToppingPackageTitleEN text NOT NULL DEFAULT '', T_VoiceToppingPackageTitleTH text NOT NULL DEFAULT '',
  T_UnlimitedDataRoamingPackageFlag text NOT NULL DEFAULT '0', T_DataSystemCode text NOT NULL DEFAULT '',
  T_VoiceSystemCode text NOT NULL DEFAULT '', T_PackageCode text NOT NULL DEFAULT '',
  T_PackageTitleEN text NOT NULL DEFAULT '', T_PackageTitleTH text NOT NULL DEFAULT '',
  T_PackageDesc text NOT NULL DEFAULT '', T_PackagePrice text NOT NULL DEFAULT '',
  T_PackageAverage text NOT NULL DEFAULT '', T_TransactionID text NOT NULL DEFAULT '',
  T_BuyFuture text NOT NULL DEFAULT '0', T_EndingSalePeriod text NOT NULL DEFAULT '',
  T_URL text NOT NULL DEFAULT '', T_Website text NOT NULL DEFAULT '', T_Remark text NOT NULL DEFAULT '',
  T_UpdatedDate text NOT NULL DEFAULT '');

-- TariffTravelSim: the Tariff columns plus T_CodeBuyPackage, the prepaid buy code of the travel
-- SIM package that covers the operator.
CREATE TABLE TariffTravelSim (T_ID text NOT NULL, T_SimType text NOT NULL DEFAULT '',
  T_SimAroundTheWorld text NOT NULL DEFAULT '', T_CountryCode text NOT NULL DEFAULT '',
  T_CountryNameEN text NOT NULL DEFAULT '', T_CountryNameTH text NOT NULL DEFAULT '',
  T_Zoning text NOT NULL DEFAULT '', T_Keyword text NOT NULL DEFAULT '', T_MCC text NOT NULL DEFAULT '',
  T_MNC text NOT NULL DEFAULT '', T_HNI text NOT NULL DEFAULT '', T_PLMN_CODE text NOT NULL DEFAULT '',
  T_HandsetDisplay text NOT NULL DEFAULT '', T_OperatorEN text NOT NULL DEFAULT '',
  T_OperatorTH text NOT NULL DEFAULT '', T_NetworkSupportEN text NOT NULL DEFAULT '',
  T_NetworkSupportTH text NOT NULL DEFAULT '', T_AvailableOnEN text NOT NULL DEFAULT '',
  T_AvailableOnTH text NOT NULL DEFAULT '', T_RecommendStatus text NOT NULL DEFAULT '0',
  T_RecommendText text NOT NULL DEFAULT '', T_OrderIndex text NOT NULL DEFAULT '',
  T_CallToLocal text NOT NULL DEFAULT '', T_CallToThai text NOT NULL DEFAULT '',
  T_CallToOther text NOT NULL DEFAULT '', T_ReceivingCall text NOT NULL DEFAULT '',
  T_ReceivingCallLocal text NOT NULL DEFAULT '', T_ReceivingCallTH text NOT NULL DEFAULT '',
  T_ReceivingCallOther text NOT NULL DEFAULT '', T_MinimumCharge text NOT NULL DEFAULT '',
  T_SMS text NOT NULL DEFAULT '', T_ReceivingSMS text NOT NULL DEFAULT '',
  T_DataRoamingCharge text NOT NULL DEFAULT '', T_DataGPRS text NOT NULL DEFAULT '',
  T_DataRoamingFlatRateTitleEN text NOT NULL DEFAULT '', T_DataRoamingFlatRateTitleTH text NOT NULL DEFAULT '',
  T_DataRoamingFlatRatePrice text NOT NULL DEFAULT '', T_FlatRatePrice text NOT NULL DEFAULT '',
  T_FlatRateUnitEN text NOT NULL DEFAULT '', T_FlatRateUnitTH text NOT NULL DEFAULT '',
  T_FlatRateGroup text NOT NULL DEFAULT '', T_GroupChargeName text NOT NULL DEFAULT '',
  T_GroupChargeDesc text NOT NULL DEFAULT '', T_SpecialRatePromotionTitleEN text NOT NULL DEFAULT '',
  T_SpecialRatePromotionTitleTH text NOT NULL DEFAULT '', T_SpecialRatePromotionPrice text NOT NULL DEFAULT '',
  T_VoiceToppingPackageFlag text NOT NULL DEFAULT '0', T_VoiceToppingPackageStart text NOT NULL DEFAULT '',
  T_VoiceToppingPackageTitleEN text NOT NULL DEFAULT '', T_VoiceToppingPackageTitleTH text NOT NULL DEFAULT '',
  T_UnlimitedDataRoamingPackageFlag text NOT NULL DEFAULT '0', T_DataSystemCode text NOT NULL DEFAULT '',
  T_VoiceSystemCode text NOT NULL DEFAULT '', T_PackageCode text NOT NULL DEFAULT '',
  T_PackageTitleEN text NOT NULL DEFAULT '', T_PackageTitleTH text NOT NULL DEFAULT '',
  T_PackageDesc text NOT NULL DEFAULT '', T_PackagePrice text NOT NULL DEFAULT '',
  T_PackageAverage text NOT NULL DEFAULT '', T_TransactionID text NOT NULL DEFAULT '',
  T_BuyFuture text NOT NULL DEFAULT '0', T_EndingSalePeriod text NOT NULL DEFAULT '',
  T_URL text NOT NULL DEFAULT '', T_Website text NOT NULL DEFAULT '', T_Remark text NOT NULL DEFAULT '',
  T_UpdatedDate text NOT NULL DEFAULT '', T_CodeBuyPackage text NOT NULL DEFAULT '',
  PRIMARY KEY (T_ID, T_CodeBuyPackage));

-- The partner operators, as rows of the prepaid SIM (tmv_h_pre); the other SIM types are copied
-- from these below. Per-operator rates: call local/to Thailand/to other countries, receiving a
-- call (THB/min), SMS (THB/SMS), pay-per-use data (THB/MB).
INSERT INTO Tariff (T_ID, T_SimType, T_SimAroundTheWorld, T_CountryCode, T_CountryNameEN, T_CountryNameTH,
  T_Zoning, T_Keyword, T_MCC, T_MNC, T_HNI, T_PLMN_CODE, T_HandsetDisplay, T_OperatorEN, T_OperatorTH,
  T_RecommendStatus, T_OrderIndex, T_CallToLocal, T_CallToThai, T_CallToOther, T_ReceivingCall, T_SMS,
  T_DataRoamingCharge, T_URL, T_Website) VALUES
  ('1', 'tmv_h_pre', 'yes', '81', 'Japan', 'ญี่ปุ่น', 'Asia', 'japan nippon ญี่ปุ่น', '440', '21', '44021', 'JPNSK', 'SAKURA', 'Sakura Mobile', 'ซากุระ โมบาย', '1', '1', '9', '15', '39', '9', '5', '8', 'https://operator.example/partners/sakura-mobile', 'www.sakura-mobile.example'),
  ('2', 'tmv_h_pre', 'yes', '81', 'Japan', 'ญี่ปุ่น', 'Asia', 'japan nippon ญี่ปุ่น', '440', '52', '44052,44053', 'JPNFJ', 'FUJI TEL', 'Fuji Telecom', 'ฟูจิ เทเลคอม', '1', '2', '10', '16', '39', '10', '5', '9', 'https://operator.example/partners/fuji-telecom', 'www.fuji-telecom.example'),
  ('3', 'tmv_h_pre', 'no', '81', 'Japan', 'ญี่ปุ่น', 'Asia', 'japan nippon ญี่ปุ่น', '440', '73', '44073', 'JPNNW', 'NWAVE', 'Nippon Wave', 'นิปปอน เวฟ', '0', '3', '25', '45', '89', '25', '12', '25', 'https://operator.example/partners/nippon-wave', 'www.nippon-wave.example'),
  ('4', 'tmv_h_pre', 'yes', '65', 'Singapore', 'สิงคโปร์', 'Asia', 'singapore สิงคโปร์', '525', '07', '52507', 'SGPML', 'MERLION', 'Merlion Mobile', 'เมอร์ไลออน โมบาย', '1', '1', '8', '14', '35', '8', '5', '8', 'https://operator.example/partners/merlion-mobile', 'www.merlion-mobile.example'),
  ('5', 'tmv_h_pre', 'yes', '65', 'Singapore', 'สิงคโปร์', 'Asia', 'singapore สิงคโปร์', '525', '09', '52509', 'SGPLC', 'LIONCITY', 'Lion City Telecom', 'ไลออนซิตี้ เทเลคอม', '0', '2', '22', '40', '85', '22', '12', '25', 'https://operator.example/partners/lion-city-telecom', 'www.lioncity-telecom.example'),
  ('6', 'tmv_h_pre', 'yes', '1', 'United States', 'สหรัฐอเมริกา', 'America', 'united states usa america อเมริกา', '310', '150', '310150', 'USALW', 'LIBERTY', 'Liberty Wireless', 'ลิเบอร์ตี้ ไวร์เลส', '1', '1', '12', '19', '45', '12', '6', '12', 'https://operator.example/partners/liberty-wireless', 'www.liberty-wireless.example'),
  ('7', 'tmv_h_pre', 'yes', '1', 'United States', 'สหรัฐอเมริกา', 'America', 'united states usa america อเมริกา', '310', '480', '310480', 'USAEM', 'EAGLE', 'Eagle Mobile', 'อีเกิล โมบาย', '1', '2', '13', '20', '45', '13', '6', '12', 'https://operator.example/partners/eagle-mobile', 'www.eagle-mobile.example'),
  ('8', 'tmv_h_pre', 'no', '1', 'United States', 'สหรัฐอเมริกา', 'America', 'united states usa america อเมริกา', '311', '670', '311670', 'USAPC', 'PRAIRIE', 'Prairie Cellular', 'แพรรี เซลลูลาร์', '0', '3', '30', '55', '99', '30', '15', '30', 'https://operator.example/partners/prairie-cellular', 'www.prairie-cellular.example'),
  ('9', 'tmv_h_pre', 'yes', '86', 'China', 'จีน', 'Asia', 'china จีน', '460', '04', '46004', 'CHNPM', 'PANDA', 'Panda Mobile', 'แพนด้า โมบาย', '1', '1', '9', '15', '39', '9', '5', '9', 'https://operator.example/partners/panda-mobile', 'www.panda-mobile.example'),
  ('10', 'tmv_h_pre', 'yes', '86', 'China', 'จีน', 'Asia', 'china จีน', '460', '08', '46008', 'CHNGW', 'GREATWALL', 'Great Wall Telecom', 'เกรทวอลล์ เทเลคอม', '0', '2', '24', '42', '85', '24', '12', '25', 'https://operator.example/partners/great-wall-telecom', 'www.greatwall-telecom.example'),
  ('11', 'tmv_h_pre', 'yes', '852', 'Hong Kong', 'ฮ่องกง', 'Asia', 'hong kong ฮ่องกง', '454', '13', '45413', 'HKGHM', 'HARBOUR', 'Harbour Mobile', 'ฮาร์เบอร์ โมบาย', '1', '1', '8', '14', '35', '8', '5', '8', 'https://operator.example/partners/harbour-mobile', 'www.harbour-mobile.example'),
  ('12', 'tmv_h_pre', 'yes', '852', 'Hong Kong', 'ฮ่องกง', 'Asia', 'hong kong ฮ่องกง', '454', '17', '45417', 'HKGVP', 'PEAK', 'Victoria Peak Telecom', 'วิกตอเรียพีค เทเลคอม', '0', '2', '22', '40', '85', '22', '12', '25', 'https://operator.example/partners/victoria-peak-telecom', 'www.peak-telecom.example'),
  ('13', 'tmv_h_pre', 'yes', '44', 'United Kingdom', 'สหราชอาณาจักร', 'Europe', 'united kingdom uk england อังกฤษ', '234', '25', '23425', 'GBRTM', 'THAMES', 'Thames Mobile', 'เทมส์ โมบาย', '1', '1', '12', '19', '45', '12', '6', '12', 'https://operator.example/partners/thames-mobile', 'www.thames-mobile.example'),
  ('14', 'tmv_h_pre', 'yes', '44', 'United Kingdom', 'สหราชอาณาจักร', 'Europe', 'united kingdom uk england อังกฤษ', '234', '36', '23436', 'GBRHT', 'HIGHLAND', 'Highland Telecom', 'ไฮแลนด์ เทเลคอม', '0', '2', '29', '52', '95', '29', '15', '30', 'https://operator.example/partners/highland-telecom', 'www.highland-telecom.example');

-- Values every operator shares.
UPDATE Tariff SET T_ReceivingCallLocal = T_ReceivingCall, T_ReceivingCallTH = T_ReceivingCall,
  T_ReceivingCallOther = T_ReceivingCall, T_DataGPRS = T_DataRoamingCharge, T_MinimumCharge = '1',
  T_ReceivingSMS = '0', T_NetworkSupportEN = '4G LTE / 3G', T_NetworkSupportTH = '4G LTE / 3G',
  T_AvailableOnEN = '4G and 3G phones', T_AvailableOnTH = 'โทรศัพท์ 4G และ 3G',
  T_FlatRateUnitEN = 'THB/day', T_FlatRateUnitTH = 'บาท/วัน', T_TransactionID = '111',
  T_EndingSalePeriod = '2027-12-31 23:59:59', T_UpdatedDate = '2026-12-01 09:00:00';

-- Recommended partners: packages, flat rate and the special call rate to Thailand.
UPDATE Tariff SET T_RecommendText = 'Best partner network',
  T_DataRoamingFlatRateTitleEN = 'Unlimited data roaming', T_DataRoamingFlatRateTitleTH = 'เน็ตโรมมิ่งไม่จำกัด',
  T_SpecialRatePromotionTitleEN = 'Special rate for calls to Thailand',
  T_SpecialRatePromotionTitleTH = 'อัตราพิเศษโทรกลับประเทศไทย',
  T_VoiceToppingPackageFlag = '1', T_VoiceToppingPackageTitleEN = 'Call package from',
  T_VoiceToppingPackageTitleTH = 'แพ็กเกจโทรเริ่มต้น', T_UnlimitedDataRoamingPackageFlag = '1', T_BuyFuture = '1'
  WHERE T_RecommendStatus = '1';
UPDATE Tariff SET T_DataSystemCode = 'NDAsia1', T_VoiceSystemCode = 'NVAsia1', T_FlatRateGroup = 'asia',
  T_GroupChargeName = 'Asia Partner', T_GroupChargeDesc = 'Asia partner networks, flat rate per day',
  T_DataRoamingFlatRatePrice = '299', T_FlatRatePrice = '299', T_SpecialRatePromotionPrice = '5',
  T_VoiceToppingPackageStart = '3.32', T_PackageCode = 'IRD3ASIA', T_PackageTitleEN = 'Asia Unlimited 3 Days',
  T_PackageTitleTH = 'เอเชีย ไม่จำกัด 3 วัน', T_PackageDesc = 'Unlimited data for 3 days on Asia partner networks',
  T_PackagePrice = '299', T_PackageAverage = '99.67'
  WHERE T_RecommendStatus = '1' AND T_Zoning = 'Asia';
UPDATE Tariff SET T_DataSystemCode = 'NDWorld1', T_VoiceSystemCode = 'NVWorld1', T_FlatRateGroup = 'world',
  T_GroupChargeName = 'World Partner', T_GroupChargeDesc = 'Partner networks outside Asia, flat rate per day',
  T_DataRoamingFlatRatePrice = '399', T_FlatRatePrice = '399', T_SpecialRatePromotionPrice = '8',
  T_VoiceToppingPackageStart = '4.98', T_PackageCode = 'IRD5WORLD', T_PackageTitleEN = 'World Unlimited 5 Days',
  T_PackageTitleTH = 'รอบโลก ไม่จำกัด 5 วัน', T_PackageDesc = 'Unlimited data for 5 days on partner networks worldwide',
  T_PackagePrice = '899', T_PackageAverage = '179.80'
  WHERE T_RecommendStatus = '1' AND T_Zoning <> 'Asia';
UPDATE Tariff SET T_GroupChargeName = 'Non Partner', T_GroupChargeDesc = 'Pay-per-use rates, no package',
  T_Remark = 'Pay-per-use rates apply. Choose a recommended network to use roaming packages.'
  WHERE T_RecommendStatus = '0';

-- The other SIM types: same operators and rates, new ids (+100 per SIM type).
CREATE TEMP TABLE t AS SELECT * FROM Tariff WHERE T_SimType = 'tmv_h_pre';
UPDATE t SET T_SimAroundTheWorld = 'no';
UPDATE t SET T_ID = T_ID + 100, T_SimType = 'tmv_h_post';
INSERT INTO Tariff SELECT * FROM t;
UPDATE t SET T_ID = T_ID + 100, T_SimType = 'tmv_h_2100_pre';
INSERT INTO Tariff SELECT * FROM t;
UPDATE t SET T_ID = T_ID + 100, T_SimType = 'tmv_h_2100_post';
INSERT INTO Tariff SELECT * FROM t;
-- Travel SIM Asia: Asian operators only, data from the travel SIM packages.
UPDATE t SET T_ID = T_ID + 100, T_SimType = 'tmv_h_pre_new_ir_ready';
UPDATE t SET T_DataSystemCode = 'TDAsia1', T_PackageCode = 'TSA8D', T_PackageTitleEN = 'Travel SIM Asia 8 Days 6 GB',
  T_PackageTitleTH = 'ซิมท่องเที่ยวเอเชีย 8 วัน 6 GB', T_PackageDesc = '6 GB for 8 days on Asia partner networks',
  T_PackagePrice = '399', T_PackageAverage = '49.88' WHERE T_RecommendStatus = '1';
INSERT INTO Tariff SELECT * FROM t WHERE T_Zoning = 'Asia';
-- Travel SIM World: every operator.
UPDATE t SET T_ID = T_ID + 100, T_SimType = 'tmv_h_2100_pre_new_ir_ready';
UPDATE t SET T_DataSystemCode = 'TDWorld1', T_PackageCode = 'TSW15D', T_PackageTitleEN = 'Travel SIM World 15 Days 10 GB',
  T_PackageTitleTH = 'ซิมท่องเที่ยวรอบโลก 15 วัน 10 GB', T_PackageDesc = '10 GB for 15 days on partner networks worldwide',
  T_PackagePrice = '899', T_PackageAverage = '59.93' WHERE T_RecommendStatus = '1';
INSERT INTO Tariff SELECT * FROM t;
-- Thai-China SIM: China and Hong Kong only, low local and home call rates.
UPDATE t SET T_ID = T_ID + 100, T_SimType = 'tmv_h_pre_tgcn_all';
UPDATE t SET T_CallToLocal = '3', T_CallToThai = '5',
  T_ReceivingCall = '3', T_ReceivingCallLocal = '3', T_ReceivingCallTH = '3', T_ReceivingCallOther = '3', T_SMS = '3'
  WHERE T_RecommendStatus = '1';
UPDATE t SET T_DataSystemCode = 'NDAsia1', T_PackageCode = 'IRD3ASIA', T_PackageTitleEN = 'Asia Unlimited 3 Days',
  T_PackageTitleTH = 'เอเชีย ไม่จำกัด 3 วัน', T_PackageDesc = 'Unlimited data for 3 days on Asia partner networks',
  T_PackagePrice = '299', T_PackageAverage = '99.67' WHERE T_RecommendStatus = '1';
INSERT INTO Tariff SELECT * FROM t WHERE T_CountryNameEN IN ('China', 'Hong Kong');
DROP TABLE t;

-- Package: P_SystemCode is the zone matched against T_DataSystemCode/T_VoiceSystemCode; P_Type
-- 'data'/'voice'; P_PackageType 'M' main or 'T' topping; *PackageStatus '1' = on sale to that
-- payment kind; *AccountCategoryI/B/C '1' = offered to individual/business/corporate accounts.
-- P_CodeBuyPackage(Postpaid) is the code sent when buying; P_CodeCheckBalance the code the usage
-- (getBalance) answers carry. Averages: THB/day for data, THB/min for voice.
CREATE TABLE Package (P_ID text NOT NULL PRIMARY KEY, P_SystemCode text NOT NULL DEFAULT '',
  P_Type text NOT NULL DEFAULT '', P_PackageType text NOT NULL DEFAULT '', P_Zoning text NOT NULL DEFAULT '',
  P_GroupData text NOT NULL DEFAULT '', P_NameEN text NOT NULL DEFAULT '', P_NameTH text NOT NULL DEFAULT '',
  P_ValidityDays text NOT NULL DEFAULT '', P_USSD text NOT NULL DEFAULT '', P_Keyword text NOT NULL DEFAULT '',
  P_CodeBuyPackage text NOT NULL DEFAULT '', P_CodeBuyPackagePostpaid text NOT NULL DEFAULT '',
  P_CodeCheckBalance text NOT NULL DEFAULT '', P_PrepaidNormalPrice text NOT NULL DEFAULT '',
  P_PrepaidNormalAverage text NOT NULL DEFAULT '', P_PrepaidAroundTheWorldPrice text NOT NULL DEFAULT '',
  P_PrepaidAroundTheWorldAverage text NOT NULL DEFAULT '', P_PostpaidNormalPrice text NOT NULL DEFAULT '',
  P_PostpaidNormalAverage text NOT NULL DEFAULT '', P_PrepaidPackageStatus text NOT NULL DEFAULT '',
  P_PostpaidPackageStatus text NOT NULL DEFAULT '', P_PrepaidPackageGroup text NOT NULL DEFAULT '',
  P_PostpaidPackageGroup text NOT NULL DEFAULT '', P_PrepaidPackageRemarkEn text NOT NULL DEFAULT '',
  P_PrepaidPackageRemarkTh text NOT NULL DEFAULT '', P_PostpaidPackageRemarkEn text NOT NULL DEFAULT '',
  P_PostpaidPackageRemarkTh text NOT NULL DEFAULT '', P_PrepaidAccountCategoryI text NOT NULL DEFAULT '',
  P_PrepaidAccountCategoryB text NOT NULL DEFAULT '', P_PrepaidAccountCategoryC text NOT NULL DEFAULT '',
  P_PostpaidAccountCategoryI text NOT NULL DEFAULT '', P_PostpaidAccountCategoryB text NOT NULL DEFAULT '',
  P_PostpaidAccountCategoryC text NOT NULL DEFAULT '', P_Order text NOT NULL DEFAULT '',
  P_IsDefault text NOT NULL DEFAULT '', P_StartDate text NOT NULL DEFAULT '', P_EndDate text NOT NULL DEFAULT '',
  P_UpdatedDate text NOT NULL DEFAULT '');
INSERT INTO Package (P_ID, P_SystemCode, P_Type, P_PackageType, P_Zoning, P_GroupData, P_NameEN, P_NameTH,
  P_ValidityDays, P_USSD, P_Keyword, P_CodeBuyPackage, P_CodeBuyPackagePostpaid, P_CodeCheckBalance,
  P_PrepaidNormalPrice, P_PrepaidNormalAverage, P_PrepaidAroundTheWorldPrice, P_PrepaidAroundTheWorldAverage,
  P_PostpaidNormalPrice, P_PostpaidNormalAverage, P_PrepaidPackageStatus, P_PostpaidPackageStatus,
  P_PrepaidAccountCategoryI, P_PrepaidAccountCategoryB, P_PrepaidAccountCategoryC,
  P_PostpaidAccountCategoryI, P_PostpaidAccountCategoryB, P_PostpaidAccountCategoryC, P_Order, P_IsDefault) VALUES
  ('1', 'NDAsia1', 'data', 'M', 'Asia', 'unlimited', 'Asia Unlimited 3 Days', 'เอเชีย ไม่จำกัด 3 วัน', '3', '*900*31#', 'ASIA3', 'IRD3ASIA', 'IRD3ASIAP', 'DASIA3', '299', '99.67', '279', '93.00', '299', '99.67', '1', '1', '1', '1', '1', '1', '1', '1', '1', '1'),
  ('2', 'NDAsia1', 'data', 'M', 'Asia', 'unlimited', 'Asia Unlimited 7 Days', 'เอเชีย ไม่จำกัด 7 วัน', '7', '*900*37#', 'ASIA7', 'IRD7ASIA', 'IRD7ASIAP', 'DASIA7', '599', '85.57', '559', '79.86', '599', '85.57', '1', '1', '1', '1', '1', '1', '1', '1', '2', '0'),
  ('3', 'NDAsia1', 'data', 'T', 'Asia', 'volume', 'Asia Data Top-up 1 GB', 'เอเชีย เน็ตเสริม 1 GB', '1', '*900*11#', 'ASIA1GB', 'IRT1ASIA', 'IRT1ASIAP', 'TASIA1', '99', '99.00', '99', '99.00', '99', '99.00', '1', '1', '1', '1', '1', '1', '1', '1', '3', '0'),
  ('4', 'NDAsia1', 'data', 'M', 'Asia', 'unlimited', 'Asia Business 15 Days', 'เอเชีย ธุรกิจ 15 วัน', '15', '', 'ASIABIZ15', 'IRB15ASIA', 'IRB15ASIAP', 'BASIA15', '990', '66.00', '990', '66.00', '990', '66.00', '0', '1', '0', '0', '0', '0', '1', '1', '4', '0'),
  ('5', 'NDWorld1', 'data', 'M', 'World', 'unlimited', 'World Unlimited 5 Days', 'รอบโลก ไม่จำกัด 5 วัน', '5', '*900*55#', 'WORLD5', 'IRD5WORLD', 'IRD5WORLDP', 'DWORLD5', '899', '179.80', '849', '169.80', '899', '179.80', '1', '1', '1', '1', '1', '1', '1', '1', '1', '1'),
  ('6', 'NDWorld1', 'data', 'M', 'World', 'unlimited', 'World Unlimited 10 Days', 'รอบโลก ไม่จำกัด 10 วัน', '10', '*900*510#', 'WORLD10', 'IRD10WORLD', 'IRD10WORLDP', 'DWORLD10', '1499', '149.90', '1399', '139.90', '1499', '149.90', '1', '1', '1', '1', '1', '1', '1', '1', '2', '0'),
  ('7', 'NDWorld1', 'data', 'T', 'World', 'volume', 'World Data Top-up 500 MB', 'รอบโลก เน็ตเสริม 500 MB', '1', '', 'WORLD500', 'IRT1WORLD', 'IRT1WORLDP', 'TWORLD1', '149', '149.00', '149', '149.00', '149', '149.00', '0', '1', '0', '0', '0', '1', '1', '1', '3', '0'),
  ('8', 'NVAsia1', 'voice', 'M', 'Asia', '', 'Asia Call 60 Minutes', 'เอเชีย โทร 60 นาที', '30', '*900*61#', 'CALLASIA60', 'IRV60ASIA', 'IRV60ASIAP', 'VASIA60', '199', '3.32', '189', '3.15', '199', '3.32', '1', '1', '1', '1', '1', '1', '1', '1', '1', '1'),
  ('9', 'NVAsia1', 'voice', 'T', 'Asia', '', 'Asia Call 20 Minutes', 'เอเชีย โทร 20 นาที', '7', '*900*62#', 'CALLASIA20', 'IRV20ASIA', 'IRV20ASIAP', 'VASIA20', '79', '3.95', '79', '3.95', '79', '3.95', '1', '0', '1', '1', '1', '0', '0', '0', '2', '0'),
  ('10', 'NVWorld1', 'voice', 'M', 'World', '', 'World Call 60 Minutes', 'รอบโลก โทร 60 นาที', '30', '*900*63#', 'CALLWORLD60', 'IRV60WORLD', 'IRV60WORLDP', 'VWORLD60', '299', '4.98', '279', '4.65', '299', '4.98', '1', '1', '1', '1', '1', '1', '1', '1', '1', '1'),
  ('11', 'TDAsia1', 'data', 'M', 'Asia', 'volume', 'Travel SIM Asia 8 Days 6 GB', 'ซิมท่องเที่ยวเอเชีย 8 วัน 6 GB', '8', '*900*81#', 'TSASIA8', 'TSA8D', 'TSA8DP', 'TSASIA8', '399', '49.88', '399', '49.88', '399', '49.88', '1', '0', '1', '1', '1', '0', '0', '0', '1', '1'),
  ('12', 'TDAsia1', 'data', 'T', 'Asia', 'volume', 'Travel SIM Asia Top-up 2 GB', 'ซิมท่องเที่ยวเอเชีย เน็ตเสริม 2 GB', '30', '*900*82#', 'TSASIA2GB', 'TSA2G', 'TSA2GP', 'TSASIA2G', '149', '4.97', '149', '4.97', '149', '4.97', '1', '0', '1', '1', '1', '0', '0', '0', '2', '0'),
  ('13', 'TDWorld1', 'data', 'M', 'World', 'volume', 'Travel SIM World 15 Days 10 GB', 'ซิมท่องเที่ยวรอบโลก 15 วัน 10 GB', '15', '*900*83#', 'TSWORLD15', 'TSW15D', 'TSW15DP', 'TSWORLD15', '899', '59.93', '899', '59.93', '899', '59.93', '1', '0', '1', '1', '1', '0', '0', '0', '1', '1');
UPDATE Package SET P_PrepaidPackageGroup = 'OC', P_PostpaidPackageGroup = 'OC',
  P_StartDate = '2025-12-01 00:00:00', P_EndDate = '2027-12-31 23:59:59', P_UpdatedDate = '2026-12-01 09:00:00',
  P_PrepaidPackageRemarkEn = 'Charged from your main balance. Use on partner networks only.',
  P_PrepaidPackageRemarkTh = 'ตัดเงินจากยอดเงินหลัก ใช้ได้เฉพาะเครือข่ายพันธมิตร',
  P_PostpaidPackageRemarkEn = 'Billed with your monthly invoice. Use on partner networks only.',
  P_PostpaidPackageRemarkTh = 'เรียกเก็บพร้อมค่าบริการรายเดือน ใช้ได้เฉพาะเครือข่ายพันธมิตร';

-- SetPackageCountry: packages put forward for a country (SPC_Type '2' = special, '1' = best value),
-- by the package's buy codes.
CREATE TABLE SetPackageCountry (SPC_ID text NOT NULL PRIMARY KEY, SPC_Type text NOT NULL DEFAULT '',
  SPC_CountryID text NOT NULL DEFAULT '', SPC_CountryNameEN text NOT NULL DEFAULT '',
  SPC_CodeBuyPackagePrepaid text NOT NULL DEFAULT '', SPC_CodeBuyPackagePostpaid text NOT NULL DEFAULT '');
INSERT INTO SetPackageCountry VALUES
  ('1', '2', '1', 'Japan', 'IRD3ASIA', 'IRD3ASIAP'),
  ('2', '1', '1', 'Japan', 'IRV60ASIA', 'IRV60ASIAP'),
  ('3', '1', '2', 'Singapore', 'IRD7ASIA', 'IRD7ASIAP'),
  ('4', '2', '3', 'United States', 'IRD5WORLD', 'IRD5WORLDP'),
  ('5', '1', '3', 'United States', 'IRV60WORLD', 'IRV60WORLDP'),
  ('6', '1', '4', 'China', 'IRD7ASIA', 'IRD7ASIAP'),
  ('7', '2', '5', 'Hong Kong', 'IRD3ASIA', 'IRD3ASIAP'),
  ('8', '1', '6', 'United Kingdom', 'IRD10WORLD', 'IRD10WORLDP'),
  ('9', '2', '1', 'Japan', 'TSA8D', 'TSA8DP'),
  ('10', '2', '3', 'United States', 'TSW15D', 'TSW15DP');

-- Coverage of each travel SIM package: the travel SIM tariffs whose data zone the package serves.
INSERT INTO TariffTravelSim SELECT t.*, p.P_CodeBuyPackage FROM Tariff t JOIN Package p ON p.P_SystemCode = t.T_DataSystemCode
  WHERE t.T_SimType IN ('tmv_h_pre_new_ir_ready', 'tmv_h_2100_pre_new_ir_ready') AND p.P_PrepaidPackageStatus = '1';

-- AppInfo: texts and links by AI_Type; URLs are in the descriptions (same in both languages),
-- hour counts in AI_Param.
CREATE TABLE AppInfo (AI_ID text NOT NULL PRIMARY KEY, AI_Type text NOT NULL, AI_TitleEN text NOT NULL DEFAULT '',
  AI_TitleTH text NOT NULL DEFAULT '', AI_DescriptionEN text NOT NULL DEFAULT '',
  AI_DescriptionTH text NOT NULL DEFAULT '', AI_Action text NOT NULL DEFAULT '', AI_Param text NOT NULL DEFAULT '',
  AI_CreatedDate text NOT NULL DEFAULT '', AI_UpdatedDate text NOT NULL DEFAULT '', AI_SimType text NOT NULL DEFAULT '');
INSERT INTO AppInfo (AI_ID, AI_Type, AI_TitleEN, AI_TitleTH, AI_DescriptionEN, AI_DescriptionTH, AI_Action, AI_Param, AI_SimType) VALUES
  ('1', 'ir3_setting_block', 'Notice', 'แจ้งเตือน', 'This setting cannot be changed for your number. Please contact the customer care line.', 'ไม่สามารถเปลี่ยนการตั้งค่านี้สำหรับหมายเลขของคุณได้ กรุณาติดต่อศูนย์บริการลูกค้า', '', '', ''),
  ('2', 'ir3_privacy_policy_url', 'Privacy Policy', 'นโยบายความเป็นส่วนตัว', 'https://www.carrier.example/app/privacy_policy', 'https://www.carrier.example/app/privacy_policy', 'url', '', ''),
  ('3', 'ir3_pre_redirect_with_http', 'Smart data roaming protection', 'บริการป้องกันค่าเน็ตโรมมิ่ง', 'http://billshock.example/ir/activate', 'http://billshock.example/ir/activate', 'url', '', ''),
  ('4', 'ir3_redirect_url_confirm', 'Confirm', 'ยืนยัน', 'http://billshock.example/ir/confirm', 'http://billshock.example/ir/confirm', 'url', '', ''),
  ('5', 'ir3_redirect_url_thanks', 'Thank you', 'ขอบคุณ', 'http://billshock.example/ir/thanks', 'http://billshock.example/ir/thanks', 'url', '', ''),
  ('6', 'ir3_redirect_url_v2_button_yes', 'Yes', 'ใช่', 'http://billshock.example/ir/v2/yes', 'http://billshock.example/ir/v2/yes', 'url', '', ''),
  ('7', 'ir3_redirect_url_v2_button_refresh', 'Refresh', 'รีเฟรช', 'http://billshock.example/ir/v2/refresh', 'http://billshock.example/ir/v2/refresh', 'url', '', ''),
  ('8', 'ir3_redirect_url_v2_page_refresh', 'Refresh page', 'หน้ารีเฟรช', 'http://billshock.example/ir/v2/page_refresh', 'http://billshock.example/ir/v2/page_refresh', 'url', '', ''),
  ('9', 'ir3_redirect_url_v2_page_finish', 'Finished', 'เสร็จสิ้น', 'http://billshock.example/ir/v2/finish', 'http://billshock.example/ir/v2/finish', 'url', '', ''),
  ('10', 'ir3_alert_billing_warning', 'Billing notice', 'แจ้งเตือนค่าบริการ', 'Roaming charges may take up to 48 hours to appear on your usage.', 'ค่าบริการโรมมิ่งอาจแสดงในยอดการใช้งานภายใน 48 ชั่วโมง', '', '', ''),
  ('11', 'ir3_data_promo_end_date', '31 Dec 2027', '31 ธ.ค. 2570', '2027-12-31 23:59:59', '2027-12-31 23:59:59', '', '', ''),
  ('12', 'ir3_sp_title_ready_sim_asia', 'Travel SIM Asia packages', 'แพ็กเกจซิมท่องเที่ยวเอเชีย', 'Data packages for Japan, Singapore, China and Hong Kong', 'แพ็กเกจเน็ตสำหรับญี่ปุ่น สิงคโปร์ จีน และฮ่องกง', '', '', 'tmv_h_pre_new_ir_ready'),
  ('13', 'ir3_sp_title_ready_sim_world', 'Travel SIM World packages', 'แพ็กเกจซิมท่องเที่ยวรอบโลก', 'Data packages for partner networks worldwide', 'แพ็กเกจเน็ตสำหรับเครือข่ายพันธมิตรทั่วโลก', '', '', 'tmv_h_2100_pre_new_ir_ready'),
  ('14', 'buy_future_prepaid_period', 'Book ahead (prepaid)', 'จองล่วงหน้า (เติมเงิน)', 'Latest start, in hours from now', 'เริ่มได้ช้าสุด (ชั่วโมงจากนี้)', '', '720', ''),
  ('15', 'buy_future_prepaid_start', 'Earliest start (prepaid)', 'เริ่มเร็วสุด (เติมเงิน)', 'Earliest start, in hours from now', 'เริ่มได้เร็วสุด (ชั่วโมงจากนี้)', '', '1', ''),
  ('16', 'buy_future_postpaid_period', 'Book ahead (postpaid)', 'จองล่วงหน้า (รายเดือน)', 'Latest start, in hours from now', 'เริ่มได้ช้าสุด (ชั่วโมงจากนี้)', '', '168', ''),
  ('17', 'buy_future_postpaid_start', 'Earliest start (postpaid)', 'เริ่มเร็วสุด (รายเดือน)', 'Earliest start, in hours from now', 'เริ่มได้เร็วสุด (ชั่วโมงจากนี้)', '', '24', '');
UPDATE AppInfo SET AI_CreatedDate = '2026-12-01 09:00:00', AI_UpdatedDate = '2026-12-01 09:00:00';

-- Banner: B_Type is a flat-rate group (T_FlatRateGroup), 'default', 'thai_china' or 'usage_voice';
-- one row per type, platform and SIM type (B_SimType '' = not logged in).
CREATE TABLE Banner (B_ID integer NOT NULL PRIMARY KEY, B_Type text NOT NULL, B_Image text NOT NULL DEFAULT '',
  B_Link text NOT NULL DEFAULT '', B_Platform text NOT NULL DEFAULT '', B_SimType text NOT NULL DEFAULT '');
INSERT INTO Banner (B_Type, B_Image, B_Link, B_Platform, B_SimType)
  SELECT b.column1, b.column2, b.column3, p.column1, s.column1
  FROM (VALUES ('default', 'banner_main.jpg', 'https://operator.example/international_service/travelling_abroad'),
               ('asia', 'banner_main.jpg', 'https://operator.example/international_service/asia_packages'),
               ('world', 'banner_main.jpg', 'https://operator.example/international_service/world_packages'),
               ('thai_china', 'banner_main.jpg', 'https://operator.example/international_service/thai_china_sim'),
               ('usage_voice', 'banner_main.jpg', 'https://operator.example/international_service/call_packages')) b,
       (VALUES ('android'), ('tablet')) p,
       (VALUES (''), ('tmv_h_pre'), ('tmv_h_post'), ('tmv_h_2100_pre'), ('tmv_h_2100_post'),
               ('tmv_h_pre_new_ir_ready'), ('tmv_h_2100_pre_new_ir_ready'), ('tmv_h_pre_tgcn_all')) s;

-- Menu: the pre-trip checklist. M_MenuAction 'expand' rows show M_Description(EN), a JSON object
-- with "data" (HTML), or with "check_ir" {"on","off"} when M_MenuParam has "check_ir": true;
-- 'goto' rows open the "link" of M_MenuParam. M_Title/M_Description are Thai.
CREATE TABLE Menu (M_ID integer NOT NULL PRIMARY KEY, M_Title text NOT NULL DEFAULT '',
  M_TitleEN text NOT NULL DEFAULT '', M_Description text NOT NULL DEFAULT '', M_DescriptionEN text NOT NULL DEFAULT '',
  M_MenuAction text NOT NULL DEFAULT '', M_MenuParam text NOT NULL DEFAULT '', M_MenuOrder text NOT NULL DEFAULT '',
  M_MenuStatus text NOT NULL DEFAULT '', M_IsAndroid text NOT NULL DEFAULT '', M_IsIOS text NOT NULL DEFAULT '');
INSERT INTO Menu VALUES
  (1, 'เปิดบริการโรมมิ่งต่างประเทศ', 'Turn on international roaming',
   '{"check_ir":{"on":"บริการโรมมิ่งของคุณ<b>เปิดอยู่</b> พร้อมใช้งานในต่างประเทศ","off":"บริการโรมมิ่งของคุณ<b>ปิดอยู่</b> กรุณาเปิดที่หน้าตั้งค่าก่อนเดินทาง"}}',
   '{"check_ir":{"on":"Your roaming service is <b>on</b> and ready to use abroad.","off":"Your roaming service is <b>off</b>. Turn it on in Settings before you travel."}}',
   'expand', '{"check_ir":true}', '1', '1', '1', '1'),
  (2, 'ซื้อแพ็กเกจโรมมิ่ง', 'Buy a roaming package',
   '{"data":"แพ็กเกจเน็ตและโทรช่วยให้ควบคุมค่าใช้จ่ายได้ ซื้อได้ทันทีหรือจองล่วงหน้าสำหรับวันเดินทาง"}',
   '{"data":"Data and call packages keep your costs under control. Buy now or book one for your travel date."}',
   'expand', '{}', '2', '1', '1', '1'),
  (3, 'ตั้งค่าโทรศัพท์', 'Set up your phone',
   '{"data":"เปิด <b>Data Roaming</b> ในโทรศัพท์ และเลือกเครือข่ายพันธมิตรที่แนะนำเมื่อถึงปลายทาง"}',
   '{"data":"Turn on <b>Data Roaming</b> on your phone and pick a recommended partner network when you arrive."}',
   'expand', '{}', '3', '1', '1', '1'),
  (4, 'ตรวจสอบอัตราค่าบริการ', 'Check roaming rates', '', '', 'goto', '{"link":"trueir://checkrate"}', '4', '1', '1', '1'),
  (5, 'คู่มือการเดินทาง', 'Travel guide', '', '', 'goto', '{"link":"https://operator.example/international_service/travelling_abroad"}', '5', '1', '1', '1'),
  (6, 'ดาวน์โหลดแอปบน iOS', 'Get the iOS app', '', '', 'goto', '{"link":"https://apps.example/roaming"}', '6', '1', '0', '1');

-- SettingConfig: the settings rows; the SC_<SIM TYPE> columns say ('1'/'0') whether the row shows
-- for that SIM type.
CREATE TABLE SettingConfig (SC_ID text NOT NULL PRIMARY KEY, SC_DisplayName text NOT NULL DEFAULT '',
  SC_Status text NOT NULL DEFAULT '', SC_Action text NOT NULL DEFAULT '', SC_TMV_H_PRE text NOT NULL DEFAULT '',
  SC_TMV_H_PRE_NEW_IR_READY text NOT NULL DEFAULT '', SC_TMV_H_POST text NOT NULL DEFAULT '',
  SC_TMV_H_2100_PRE text NOT NULL DEFAULT '', SC_TMV_H_2100_PRE_NEW_IR_READY text NOT NULL DEFAULT '',
  SC_TMV_H_2100_POST text NOT NULL DEFAULT '');
INSERT INTO SettingConfig VALUES
  ('0', 'Language', '1', 'language', '1', '1', '1', '1', '1', '1'),
  ('1', 'International roaming', '1', 'ir_activation', '1', '1', '1', '1', '1', '1'),
  ('2', 'Data service', '1', 'data_service', '1', '1', '1', '1', '1', '1'),
  ('4', 'Smart data roaming protection', '1', 'data_roaming_protection', '1', '0', '1', '1', '0', '1'),
  ('5', 'Push notification', '1', 'push_notification', '1', '1', '1', '1', '1', '1');

-- Help: not read from here (help comes from ir_help.json); kept for the bundle's table set.
CREATE TABLE Help (H_ID text NOT NULL PRIMARY KEY, H_Section text NOT NULL DEFAULT '',
  H_Title text NOT NULL DEFAULT '', H_Detail text NOT NULL DEFAULT '');
INSERT INTO Help VALUES
  ('1', 'Before you travel', 'How do I turn on roaming?', 'Open Settings in the app and switch on International roaming.'),
  ('2', 'At your destination', 'Which network should I use?', 'Pick a recommended partner network to use your packages.');

-- Notification: the same definition DataBaseHelper.createTableNotification runs; filled from the
-- server at run time.
CREATE TABLE Notification ( N_SystemID text NOT NULL , N_Type text NOT NULL , N_NotificationID text NOT NULL ,
  N_EventBeginTime text NOT NULL , N_ActionTime text NOT NULL , N_EventType text NOT NULL , N_CountryNameEN text NOT NULL ,
  N_CountryNameTH text NOT NULL , N_OperatorNameEN text NOT NULL , N_OperatorNameTH text NOT NULL , N_Timezone text NOT NULL ,
  N_Amount text NOT NULL , N_HNI text NOT NULL , N_FlagReadPush text NOT NULL , N_BillShockStatus text NOT NULL ,
  N_Text01 text NOT NULL , N_Text02 text NOT NULL , N_Text03 text NOT NULL , N_HandsetDisplay text NOT NULL ,
  N_URL text NOT NULL , N_NonFlatRateOnly text NOT NULL , N_IsTempRecord boolean NOT NULL );

COMMIT;
